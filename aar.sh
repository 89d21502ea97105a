#!/bin/sh
# Maven puts no AAR on a class path: this unpacks each AAR it is given into target/classes,
# then makes R and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $framework ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; }
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes/com/android/tools
n=0; res=; packages=
for aar; do
    n=$((n + 1)); dir=target/aar/$n
    unzip -qo "$aar" -d $dir
    [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d target/classes -x 'META-INF/*'
    [ ! -d $dir/res ] || res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -I $framework -M src/main/AndroidManifest.xml -A src/main/assets \
    -S src/main/res $res --extra-packages ${packages#:} -J target/gen -F target/app.apk
javac -nowarn -d target/classes $(find target/gen -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.apk" \
    > target/classes/com/android/tools/test_config.properties
